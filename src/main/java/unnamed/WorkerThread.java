/*
 * Runs one job on its target, chosen by type: 1 flags an AdsApplication's ad SDK as initialized,
 * and 2 runs a ConsentTask on this thread; other types do nothing.
 */
package unnamed;

public class WorkerThread extends Thread {

    public final Object target;
    public final int type;

    public WorkerThread(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                // One-time initialisation of the ad SDK:
                ((AdsApplication) target).adSdkInitialized = true;
                break;
            case 2:
                // Ask for consent:
                ((ConsentTask) target).run();
                break;
        }
    }
}
