// Stand-in for the bolex TimeTask library's Task used by this app: a job with a start and an end
// time (epoch milliseconds); subclasses carry what the job needs.
package com.bolex.timetask.lib.timed;

public class Task {

    long starTime;
    long endTime;

    public void setStarTime(long starTime) {
        this.starTime = starTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
