// Stands in for the measurement SDK's scripting function group; plain: no commands, calls give null.
package c5;

import java.util.ArrayList;
import java.util.List;

public class FunctionGroup {
    public final List<Command> commands = new ArrayList<>();

    public Value invoke(String name, t1.Scope scope, ArrayList<Value> args) {
        return null;
    }
}
