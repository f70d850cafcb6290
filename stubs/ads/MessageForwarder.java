// Stands in for a Mobile Ads SDK message forwarder.
package ads;

import java.util.function.Consumer;

public class MessageForwarder {
    public Consumer<String> receiver;
}
