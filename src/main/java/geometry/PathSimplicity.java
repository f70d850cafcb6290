/*
 * Decides whether a JTS geometry is simple by dispatching on its type. Line strings and multi-line
 * strings go through a self-noding check built on a GeometryGraph. Multipoints are tested for
 * repeated positions, each polygonal boundary line is checked on its own, and collections recurse
 * into their members. The self-noding check rejects proper crossings and intersections inside an
 * edge, then uses recordEdge and EdgeInfo to count how often each edge end point occurs.
 */
package geometry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.locationtech.jts.algorithm.BoundaryNodeRule;
import org.locationtech.jts.algorithm.RobustLineIntersector;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygonal;
import org.locationtech.jts.geom.util.LinearComponentExtracter;
import org.locationtech.jts.geomgraph.Edge;
import org.locationtech.jts.geomgraph.EdgeIntersection;
import org.locationtech.jts.geomgraph.GeometryGraph;
import org.locationtech.jts.geomgraph.index.SegmentIntersector;

public class PathSimplicity
{
	public Geometry shape;
	
	public PathSimplicity(Geometry shape)
	{
		this.shape = shape;
	}
	
	public final boolean isSimple(Geometry shape)
	{
	    // An empty geometry of any type counts as simple.
	    if (shape.isEmpty())
	    	return true;
	    if (shape instanceof LineString)
	        return isSimpleWithoutCrossings(shape);
	    if (shape instanceof MultiLineString)
	        return isSimpleWithoutCrossings(shape);
	    if (shape instanceof MultiPoint)
	    {
	        var ls = (MultiPoint) shape;
	        if (ls.isEmpty())
	        	return true;
	        // check that no position repeats
	        var locSet = new TreeSet<Coordinate>();
	        // A ring is non-simple as soon as any two of its positions are equal; every part must
	        // be a Point.
	        for (int i = 0; i < ls.getNumGeometries(); i++)
	        {
	            // TreeSet compares Coordinates by x, then y, so two points at the same 2D position
	            // count as a repeat even if their z values differ.
	            var loc = ((Point) ls.getGeometryN(i)).getCoordinate();
	            if (locSet.contains(loc))
	                return false;
	            locSet.add(loc);
	        }
	        return true;
	    }
	    if (shape instanceof Polygonal)
	    {
	        // Each shell and each hole comes back as its own LineString and is checked alone.
	        var lines = (List<LineString>) LinearComponentExtracter.getLines(shape);
	        for (var line : lines)
	            if (!isSimpleWithoutCrossings(line))
	                return false;
	        return true;
	    }
	    // The multi-types and polygonal shapes above are also GeometryCollections, so this branch
	    // must come after them.
	    if (shape instanceof GeometryCollection)
	    {
	        for (int i = 0; i < shape.getNumGeometries(); i++)
	            if (!isSimple(shape.getGeometryN(i)))
	                return false;
	        return true;
	    }
	    // A lone Point and any other remaining type is treated as simple.
	    return true;
	}
	
	public final boolean isSimpleWithoutCrossings(Geometry shape) {
	    if (shape.isEmpty())
	        return true;
	    // Index 0 tags the graph's only input, and the OGC SFS rule decides which end points are
	    // boundary.
	    var graph = new GeometryGraph(0, shape, BoundaryNodeRule.OGC_SFS_BOUNDARY_RULE);
	    // The true flag makes the graph also compute self-intersections of rings.
	    SegmentIntersector intersector = graph.computeSelfNodes(new RobustLineIntersector(), true);
	    if (!intersector.hasIntersection())
	        return true;
	    // A proper intersection lies inside both segments, so no end-point exception applies.
	    if (intersector.hasProperIntersection())
	        return false; // proper crossing found
	    // any crossing away from the end points of an edge makes the shape non-simple
	    Iterator edges = graph.getEdgeIterator();
	    while (edges.hasNext())
	    {
	        var e = (Edge) edges.next();
	        // An intersection at an edge's final vertex is stored with this index: an edge of 4
	        // points has segments 0 to 2, and its last point is recorded as index 3.
	        int lastSegment = e.getNumPoints() - 1;
	        Iterator crossings = e.getEdgeIntersectionList().iterator();
	        while (crossings.hasNext())
	        {
	            var cov = (EdgeIntersection) crossings.next();
	            // Only the very first point (segment 0, distance 0) or the final point is allowed;
	            // a hit at segment 1, distance 0.5 fails the check.
	            boolean atEndPoint = (cov.segmentIndex == 0 && cov.dist == 0.0) || cov.segmentIndex == lastSegment;
	            if (!atEndPoint)
	                return false;
	        }
	    }
	
	    // count the end points of every edge, remembering whether the edge is closed
	    var vertexCountMap = new TreeMap<Coordinate, EdgeInfo>();
	    // The iterator is fetched again because the first pass used it up.
	    edges = graph.getEdgeIterator();
	    while (edges.hasNext())
	    {
	        var e = (Edge) edges.next();
	        Coordinate[] points = e.getCoordinates();
	        // A closed edge starts and ends at one coordinate, so the two calls below record that
	        // point twice.
	        boolean isClosed = points[0].equals(points[points.length - 1]);
	        recordEdge(vertexCountMap, points[0], isClosed);
	        recordEdge(vertexCountMap, points[points.length - 1], isClosed);
	    }
	    // an end point of a closed edge must be met exactly twice
	    for (var part : vertexCountMap.values())
	    {
	        // A lone closed ring gives its start point a count of 2 and passes; another edge
	        // ending there raises the count to 3 or 4 and fails.
	        if (part.shared && part.count != 2)
	            return false;
	    }
	    return true;
	}
	
	/**
	 * Creates the entry when p is first seen; each call adds one to count, and the OR keeps shared
	 * true once any closed edge ends here.
	 */
	public final void recordEdge(Map<Coordinate, EdgeInfo> vertexCountMap, Coordinate p, boolean isClosed)
	{
	    var n = vertexCountMap.get(p);
	    if (n == null)
	    {
	        n = new EdgeInfo(p);
	        vertexCountMap.put(p, n);
	    }
	    n.count++;
	    n.shared |= isClosed;
	}
	
	/**
	 * One end-point tally, stored as a value in the TreeMap under the same coordinate it keeps in
	 * point.
	 */
	public static class EdgeInfo
	{
		public Coordinate point;
		public boolean shared; // true once a closed edge ends at this point
		/**
		 * Each edge end point recorded here adds one, so a closed edge adds two.
		 */
		public int count;
		public EdgeInfo(Coordinate point)
		{
			this.point = point;
			this.shared = false;
			this.count = 0;
		}
	}
}
