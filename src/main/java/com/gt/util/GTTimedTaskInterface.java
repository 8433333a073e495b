/*
 * Serializable contract for a task run by an EJB Timer. It takes its Timer, exposes start time and
 * duration, says whether it repeats, works for a given time and clones itself.
 */
package com.gt.util;

import java.io.Serializable;

import javax.ejb.Timer;

public interface GTTimedTaskInterface extends Serializable{
    public void doWork(long currentTime);

    public void setTimer(Timer timer);

    public boolean isRepeat();
    
    
    public long getDuration();

    public long getStartTime();

    public void setDuration(long duration);

    public void setStartTime(long startTime);
        
    public Long getTaskId();
    public Integer getType();
    
    public GTTimedTaskInterface clone();
}
