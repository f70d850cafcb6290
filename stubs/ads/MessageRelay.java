// Stands in for a Mobile Ads SDK message relay.
package ads;

import java.util.function.Consumer;

public class MessageRelay {
    public Consumer<String> receiver;
}
