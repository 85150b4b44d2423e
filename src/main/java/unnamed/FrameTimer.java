package unnamed;

/**
 * Frame rate regulator
 */
public final class FrameTimer
{

    private int    fps          = 13;
    private long   frameMillis  = 1000 / fps;
    private long   sleepMillis   = 0;
    private long   startTime    = 0;

    public FrameTimer(int preferredFps)
    {

        // The rate is always fixed at 12 fps
        fps = 12;

        // Compute desired frame length
        frameMillis = 1000 / fps;

    }

    public final void start()
    {

        startTime = System.currentTimeMillis();

    }

    /**
     * start() must run at the top of each frame, because startTime is overwritten with the elapsed
     * time here. A frame lasts 83 ms (1000/12): 30 ms of work sleeps 53 ms, and an overrun sleeps
     * 0.
     */
    public final void waitForNextFrame()
    {

        // Subtract the actual frame length from the desired frame length
        startTime = System.currentTimeMillis() - startTime;
        sleepMillis = Math.max(0, frameMillis - startTime);

        try
        {

            Thread.sleep(sleepMillis);

        }
        catch (InterruptedException e)
        {
            e.printStackTrace();

        }

    }

}
