// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview; no registry serves it): settings a sequence gives every showcase in it.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long delay = -1;

    /**
     * The wait before each showcase shows, in milliseconds.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
