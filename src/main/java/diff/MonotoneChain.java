package diff;

import app.ads.x_2;

/**
 * Names one range in mce: chainIndex selects the pair e[chainIndex] and e[chainIndex + 1].
 */
public class MonotoneChain {

    public x_2 mce;
    /**
     * chainIndex must be below mce.e.length - 1 so that chainIndex + 1 exists.
     */
    public int chainIndex;

    public MonotoneChain(x_2 input, int chainIndex) {
        this.mce = input;
        this.chainIndex = chainIndex;
    }

}
