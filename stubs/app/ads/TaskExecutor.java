// Stands in for the Mobile Ads SDK's executor.
package app.ads;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
