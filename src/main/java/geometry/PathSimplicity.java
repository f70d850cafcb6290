package geometry;

import geo.GeodeticInverse;
import shapes.GeodeticLine;
import shapes.GeodeticMultiPath;
import geo.GeodeticPath;
import geo.GeodeticResult;
import shapes.GeodeticRing;
import shapes.ShapeCollection;
import shapes.Position;
import shapes.Shape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import graph.GraphEdge;
import graph.EdgeCrossing;
import graph.NodingGraph;

import diff.SegmentIntersector;

import f8.i_2;
import algorithm.NodeRules;

import app.ads.LineExtractor;

public class PathSimplicity
{
	public Shape shape;
	
	public PathSimplicity(Shape shape)
	{
		this.shape = shape;
	}
	
	/**
	 * Empty shapes and types not listed here count as simple; a collection is simple only if every
	 * part is.
	 */
	public final boolean isSimple(Shape shape)
	{
	    if (shape.isEmpty())
	    	return true;
	    if (shape instanceof GeodeticInverse)
	        return isSimpleWithoutCrossings(shape);
	    if (shape instanceof GeodeticLine)
	        return isSimpleWithoutCrossings(shape);
	    if (shape instanceof GeodeticRing)
	    {
	        var ls = (GeodeticRing) shape;
	        if (ls.isEmpty())
	        	return true;
	        // check that no position repeats
	        var locSet = new TreeSet<Position>();
	        // A ring is non-simple as soon as any two of its positions are equal; every part must
	        // be a GeodeticResult.
	        for (int i = 0; i < ls.parts.length; i++)
	        {
	            var loc = ((GeodeticResult) ls.parts[i]).getPosition();
	            if (locSet.contains(loc))
	                return false;
	            locSet.add(loc);
	        }
	        return true;
	    }
	    if (shape instanceof GeodeticMultiPath)
	    {
	        // Each extracted line is tested on its own, so crossings between different lines never
	        // make the shape non-simple.
	        var lines = (ArrayList<GeodeticPath>) LineExtractor.extract(shape);
	        for (var line : lines)
	            if (!isSimpleWithoutCrossings(line))
	                return false;
	        return true;
	    }
	    if (shape instanceof ShapeCollection)
	    {
	        for (int i = 0; i < shape.getPartCount(); i++)
	            if (!isSimple(shape.getPart(i)))
	                return false;
	        return true;
	    }
	    return true;
	}
	
	public final boolean isSimpleWithoutCrossings(Shape shape) {
	    if (shape.isEmpty())
	        return true;
	    var graph = new NodingGraph(0, shape, NodeRules.standard);
	    SegmentIntersector intersector = graph.findSelfIntersections(new i_2(), true);
	    if (!intersector.hasIntersection)
	        return true;
	    if (intersector.hasProper)
	        return false; // proper crossing found
	    // any crossing away from the end points of an edge makes the shape non-simple
	    Iterator edges = graph.edgeIterator();
	    while (edges.hasNext())
	    {
	        var e = (GraphEdge) edges.next();
	        int lastSegment = e.points.length - 1;
	        Iterator crossings = e.crossings.iterator();
	        while (crossings.hasNext())
	        {
	            var cov = (EdgeCrossing) crossings.next();
	            // At an end point means distance zero on the first segment, or any crossing on the
	            // last segment.
	            boolean atEndPoint = (cov.segmentIndex == 0 && cov.distance == 0.0) || cov.segmentIndex == lastSegment;
	            if (!atEndPoint)
	                return false;
	        }
	    }
	
	    // count the end points of every edge, remembering whether the edge is closed
	    var vertexCountMap = new TreeMap<Position, EdgeInfo>();
	    edges = graph.edgeIterator();
	    while (edges.hasNext())
	    {
	        var e = (GraphEdge) edges.next();
	        Position[] points = e.points;
	        boolean isClosed = points[0].equals(points[points.length - 1]);
	        recordEdge(vertexCountMap, e.points[0], isClosed);
	        recordEdge(vertexCountMap, e.points[e.points.length - 1], isClosed);
	    }
	    // an end point of a closed edge must be met exactly twice
	    for (var part : vertexCountMap.values())
	    {
	        // A single closed edge records its start and end at one position, giving count 2;
	        // points touched only by open edges are never limited.
	        if (part.shared && part.count != 2)
	            return false;
	    }
	    return true;
	}
	
	/**
	 * Creates the entry on first sight; count grows by one per edge end, and shared stays true
	 * once set.
	 */
	public final void recordEdge(Map<Position, EdgeInfo> vertexCountMap, Position p, boolean isClosed)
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
	
	public static class EdgeInfo
	{
		public Position point;
		public boolean shared; // true once a closed edge ends at this point
		public int count;
		public EdgeInfo(Position point)
		{
			this.point = point;
			this.shared = false;
			this.count = 0;
		}
	}
}
