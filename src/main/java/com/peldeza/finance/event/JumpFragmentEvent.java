/*
 * Holds a jump type that is fixed at construction, plus an expanded value that can be changed
 * later.
 */
package com.peldeza.finance.event;

public class JumpFragmentEvent {

    private int jump_type;

    /**
     * Stays -1 unless the two-argument constructor or setExpanded supplies another value.
     */
    private int expanded = -1;

    public int getExpanded() {
        return expanded;
    }

    public void setExpanded(int expanded) {
        this.expanded = expanded;
    }

    public JumpFragmentEvent(int jump_type){
        this.jump_type = jump_type;
    }

    public JumpFragmentEvent(int jump_type, int expanded){
        this.jump_type = jump_type;
        this.expanded = expanded;
    }

    public int getJump_type() {
        return jump_type;
    }




}
