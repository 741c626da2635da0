// Stand-in for the bolex TimeTask library's TimeHandler used by this app: told about each task, on
// the main thread, when it runs (now within its start and end), is past its end, or is still ahead.
package com.bolex.timetask.lib.timed;

public interface TimeHandler<T extends Task> {

    void exeTask(T task);

    void overdueTask(T task);

    void futureTask(T task);
}
