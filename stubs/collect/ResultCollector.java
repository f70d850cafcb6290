package collect;

import index.ItemVisitor;

import java.util.ArrayList;

import org.locationtech.jts.index.ArrayListVisitor;

/** Stands in for JTS index.ArrayListVisitor (renamed): results = getItems. */
public class ResultCollector extends ArrayListVisitor implements ItemVisitor {
    public final ArrayList results = getItems();

    public ResultCollector(int capacity) {
    }

    public void visit(Object item) {
        visitItem(item);
    }
}
