package diff;

import app.ads.x_2;

/**
 * Names one range in data: index selects the pair e[index] and e[index + 1].
 */
public class DiffCursor {

    public x_2 data;
    public int index;

    public DiffCursor(x_2 input, int index) {
        this.data = input;
        this.index = index;
    }

}
