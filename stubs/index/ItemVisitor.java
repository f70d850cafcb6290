package index;

/** Stands in for JTS index.ItemVisitor (renamed): visit = visitItem. */
public interface ItemVisitor {
    void visit(Object item);
}
