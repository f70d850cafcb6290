// Stands in for JTS geomgraph Label (declared as read: no member is called).
package graph;

public class Label {
}
