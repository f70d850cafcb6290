// Stands in for a Mobile Ads SDK task holder with its executor.
package ads;

import java.util.concurrent.Executor;

public class ResultHolder {
    public Executor executor;
}
