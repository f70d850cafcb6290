package algorithm;

import org.locationtech.jts.algorithm.BoundaryNodeRule;

/** Stands in for JTS BoundaryNodeRule (renamed): standard = the OGC SFS (Mod-2) rule. */
public interface NodeRules extends BoundaryNodeRule {
    BoundaryNodeRule standard = OGC_SFS_BOUNDARY_RULE;
}
