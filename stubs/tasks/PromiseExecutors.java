// Stands in for Play services' TaskExecutors.
package tasks;

import java.util.concurrent.Executor;

public class PromiseExecutors {
    public static final Executor DIRECT = Runnable::run;
}
