/*
 * Holds unrelated static helpers: a line intersection, a three-state Boolean-to-byte encoding,
 * code mapping and naming, API-gated trace sections, and a blocking wait for a ResultFetcher
 * result. beginTrace and endTrace work as a pair. awaitResult blocks its calling thread for up to
 * 50 seconds.
 */
package app.utils;

import android.content.Context;
import android.os.Trace;

import java.util.concurrent.TimeUnit;

import ads.DeviceInfo;
import ads.FetchConfig;
import ads.FetchResult;
import ads.ResultFetcher;

import algorithm.NoIntersectionException;

import org.locationtech.jts.geom.Coordinate;

public class SharedUtils {

    /**
     * Treats the inputs as two infinite lines, not segments, each written as a*x + b*y + c = 0,
     * and solves them by Cramer's rule. Parallel or identical lines give a zero denominator, so
     * the quotients are infinite or NaN and NoIntersectionException is thrown. Example:
     * (0,0)-(2,2) and (0,2)-(2,0) give denominator -8 and the point (1, 1).
     */
    public static Coordinate intersect(Coordinate p1, Coordinate p2, Coordinate p3, Coordinate p4) throws NoIntersectionException {
        double a1 = p1.y - p2.y;
        double b1 = p2.x - p1.x;
        double c1 = p1.x * p2.y - p2.x * p1.y;
        double a2 = p3.y - p4.y;
        double b2 = p4.x - p3.x;
        double c2 = p3.x * p4.y - p4.x * p3.y;
        double denominator = a1 * b2 - a2 * b1;
        double x2 = (b1 * c2 - b2 * c1) / denominator;
        double y2 = (a2 * c1 - a1 * c2) / denominator;
        if (Double.isNaN(x2) || Double.isInfinite(x2) || Double.isNaN(y2) || Double.isInfinite(y2)) {
            throw new NoIntersectionException();
        }
        return new Coordinate(x2, y2);
    }

    /**
     * Encodes null as -1 so all three Boolean states fit in a byte; toBoolean reverses the
     * mapping.
     */
    public static byte toByte(Boolean b) {
        byte result = -1;
        if (b != null) {
            result = b.booleanValue() ? (byte) 1 : (byte) 0;
        }
        return result;
    }

    /**
     * Any byte other than 0 or 1, -1 included, decodes to null.
     */
    public static Boolean toBoolean(byte retValue) {
        switch (retValue) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return null;
        }
    }

    /**
     * Returns the input plus one for 0 through 4, so 2 maps to 3; any other input falls back to 1.
     */
    public static int mapCode(int customTabsLibraryCode) {
        for (int originalCode : new int[]{1, 2, 3, 4, 5}) {
            if (originalCode - 1 == customTabsLibraryCode) {
                return originalCode;
            }
        }
        return 1;
    }

    /**
     * Codes 1 to 8 have names; every other code, 0 included, is reported as WRONG_EXP_SETUP.
     */
    public static String errorName(int code) {
        switch (code) {
            case 1:
                return "PLATFORM_VERSION_TOO_LOW";
            case 2:
                return "CONTEXT_NOT_AN_ACTIVITY";
            case 3:
                return "CONTEXT_NULL";
            case 4:
                return "CCT_NOT_SUPPORTED";
            case 5:
                return "CCT_READY_TO_OPEN";
            case 6:
                return "ACTIVITY_NOT_FOUND";
            case 7:
                return "EMPTY_URL";
            case 8:
                return "UNKNOWN";
            default:
                return "WRONG_EXP_SETUP";
        }
    }

    /**
     * Trace sections need API 18, so on older devices this and endTrace do nothing. Each call must
     * be matched by an endTrace on the same thread for the sections to nest.
     */
    public static void beginTrace(String section) {
        if (DeviceInfo.sdkInt >= 18) {
            Trace.beginSection(section);
        }
    }

    public static void endTrace() {
        if (DeviceInfo.sdkInt >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Starts a ResultFetcher and blocks for up to 50000 ms waiting for the first result on its
     * queue. Interruption and completion are both logged against the fetcher's start time. A
     * received result sets FetchConfig.mode to 3 when its status is 7 and to 2 otherwise. A
     * timeout or interruption returns ResultFetcher.emptyResult() rather than null.
     */
    public static FetchResult awaitResult(Context context, int serviceConnectTimeoutMs, int customTabsConfirmationTimeoutMs, String url, String targetInstalledPackage, FetchConfig initialInstalledPackage) {
        ResultFetcher helper = new ResultFetcher(context, 1, customTabsConfirmationTimeoutMs, url, targetInstalledPackage, initialInstalledPackage);
        FetchResult result = null;
        try {
            result = helper.resultQueue.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            helper.logEvent(2009, helper.startTime, e);
        }
        helper.logEvent(3004, helper.startTime, null);
        if (result != null) {
            FetchConfig.mode = result.status != 7 ? 2 : 3;
        }
        return result != null ? result : ResultFetcher.emptyResult();
    }
}
