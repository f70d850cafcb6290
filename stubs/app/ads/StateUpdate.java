// Stands in for ExoPlayerImplInternal's PlaybackInfoUpdate.
package app.ads;

public class StateUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasChangeReason;
    public int changeReason;
    public MediaPeriodInfo info;
}
