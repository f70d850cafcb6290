package ads;

import android.content.Context;
import android.os.Trace;

import com.google.android.gms.ads.internal.util.f_2;
import com.google.android.gms.internal.ads.f4_2;
import com.google.android.gms.internal.ads.j4_2;
import com.google.android.gms.internal.ads.k4_2;
import com.google.android.gms.internal.ads.w4_2;
import com.google.android.gms.internal.ads.x4_2;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import common.AdFlags;
import common.AdRequestParams;
import common.AppSettings;
import common.DeviceInfo;
import common.ExecutorBoundLoader;
import common.FlagsRegistry;
import common.LoadedAd;
import common.LoaderFactory;
import common.LoaderParts;
import common.PendingResult;
import common.RequestComponent;
import common.RequestLoader;
import common.ResultListener;
import common.TaskExecutor;
import common.TaskExecutors;

import org.locationtech.jts.util.AssertionFailedException;

import app.tasks.AdsManager;

import text.StringUtil;

/**
 * Helpers for ad loading, precondition checks, tracing and block operations.
 */
public class AdUtil
{
    /** Creates the loader used for app open ad requests. */
    public static <AppOpenAdRequestComponent extends RequestComponent<AppOpenAd>,
            AppOpenAd extends LoadedAd>
    RequestLoader<AppOpenAdRequestComponent, AppOpenAd>
    createAppOpenLoader(
            Context context,
            AdRequestParams adConfig,
            LoaderFactory factory)
    {
        AppSettings boostConfig;
        // The flag chooses between the settings accessor and reading field l under the lock on
        // settings.a; either way boostConfig may be null.
        if (FlagsRegistry.instance.flagReader.read(AdFlags.useSettingsAccessor))
        {
            boostConfig = ((f_2) AdsManager.instance.settingsHolder.get()).n();
        }
        else
        {
            f_2 settings = (f_2) AdsManager.instance.settingsHolder.get();
            synchronized (settings.a)
            {
                boostConfig = settings.l;
            }
        }

        // A missing config counts as app open being disabled.
        boolean enableBoost =
                boostConfig != null && boostConfig.appOpenEnabled;
        int extrasProperty = FlagsRegistry.instance.flagReader.read(AdFlags.appOpenLoaderLimit);

        // A loader is built only when the limit is positive and, if settings are required, app
        // open is enabled in them; otherwise j4_2 is returned.
        if (extrasProperty > 0
                && (!FlagsRegistry.instance.flagReader.read(AdFlags.appOpenRequiresSettings) || enableBoost))
        {
            PendingResult task = new PendingResult<>();
            LoaderParts resp =
                    factory.create(
                            x4_2.AppOpen,
                            context,
                            adConfig,
                            new ResultListener(task));
            // The same executor drives both the bound loader and the f4_2 result.
            TaskExecutor executor = TaskExecutors.defaultExecutor;
            return new f4_2<>(
                    new k4_2<>(new j4_2<>()),
                    new ExecutorBoundLoader<>(resp.requestLoader, executor), resp.requestSource,
                    ((w4_2) resp.requestLoader).b.s,
                    executor);
        }
        else
        {
            return new j4_2<>();
        }
    }

    /** Ensures the truth of an expression. */
    public static void checkTrue(boolean expression, String message)
    {
        if (!(expression))
        {
            // A null message gives an exception with no message.
            if ((message == null))
            {
                throw new AssertionFailedException();
            }
            else
            {
                throw new AssertionFailedException(message);
            }
        }
    }
    
    /**
     * Always throws; a non-null message is added after the fixed text.
     */
    public static void unreachable(String message) {
        throw new AssertionFailedException(androidx.activity.result.a_2.a("Should never reach here")
                .append(message != null ? StringUtil.concat(": ", message) : "").toString());
    }
    
    /** Ensures that index lies within [0, size). */
    public static int checkElementIndex(int index, int size)
    {
        // Rejects negative indexes and any index at or beyond size, so every index fails when size
        // is zero.
        if ((index < 0) || (index >= size))
            throw new IndexOutOfBoundsException();
        return index;
    }

    /** Ensures the truth of an expression describing the state of the current object. */
    public static void checkState(boolean expression)
    {
        if (!(expression))
            throw new IllegalStateException();
    }

    /**
     * Ensures the truth of an expression involving the state of the calling instance,
     * but not involving any parameters to the calling method.
     */
    public static void checkStateWithMessage(boolean expression, Object errorMessage)
    {
        // errorMessage is cast to String, so it must be a String or null.
        if (!(expression))
            throw new IllegalStateException((String) errorMessage);
    }

    /**
     * Begin a trace section.
     */
    public static void beginTrace(String message)
    {
        // Trace sections exist from API 18; on older devices this does nothing, matching endTrace.
        if ((DeviceInfo.sdkInt >= 18))
        {
            Trace.beginSection(message);
        }
    }

    /**
     * Returns a byte array that is the result of doubling this block in GF($2^{128}$).
     */
    public static byte[] gfDouble(byte[] block)
    {
        // Shift the block left by one bit: the MSB of byte (i+1) becomes the LSB of byte i.
        // If the MSB of byte 0 was set, XOR the last byte with 0x87.
        if ((block.length != 16))
            throw new IllegalArgumentException("value must be a block.");

        byte[] doubled = new byte[16];
        for (int i = 0; i < 16; i++)
        {
            // doubled starts zeroed, so += just sets the byte; & 254 keeps only the shifted byte,
            // so 0x81 becomes 0x02.
            doubled[i] += (byte) ((block[i] + block[i]) & 254);
            if ((i < 15))
            {
                // block[i+1] >> 7 is -1 or 0 after sign extension, so & 1 yields its top bit; byte
                // 15 has no successor.
                doubled[i] += (byte) ((block[(i + 1)] >> 7) & 1);
            }
        }
        // block[0] >> 7 is all ones when its top bit is set, so the mask gives 135 or 0.
        doubled[15] = (byte) (doubled[15] ^ ((block[0] >> 7) & 135));

        return doubled;
    }

    /**
     * End the current trace section.
     */
    public static void endTrace()
    {
        if ((DeviceInfo.sdkInt >= 18))
        {
            Trace.endSection();
        }
    }

    /** Ensures the truth of an expression involving a single argument. */
    public static void checkArgument(boolean expression)
    {
        if (!(expression))
            throw new IllegalArgumentException();
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     */
    public static void checkArgumentWithMessage(boolean expression, Object errorMessage)
    {
        if (!(expression))
        {
            throw new IllegalArgumentException((String) errorMessage);
        }
    }

    /**
     * Pads this block so that the block is 16-bytes long.
     */
    public static byte[] padBlock(byte[] uncompleteBlock)
    {
        // Input must be shorter than 16 bytes; zeros follow the single 128 byte, so an empty input
        // gives 128 then 15 zeros.
        if ((uncompleteBlock.length >= 16))
            throw new IllegalArgumentException("x must be smaller than a block.");

        byte[] padded = Arrays.copyOf(uncompleteBlock, 16);
        padded[uncompleteBlock.length] = (byte) 128;

        return padded;
    }

    /**
     * Waits for the result of this [Future] and returns it, retrying when interrupted
     * and restoring the interrupt flag afterwards.
     */
    public static <V> V getUninterruptibly(Future<V> future)
            throws ExecutionException
    {
        // Interrupts are swallowed while waiting, then the flag is restored before returning or
        // rethrowing, so callers still see it.
        boolean interrupted = false;

        while (true)
        {
            V result;
            try
            {
                result = future.get();
            }
            catch (InterruptedException e)
            {
                interrupted = true;
                continue;
            }
            catch (Throwable e)
            {
                if (interrupted)
                {
                    Thread.currentThread().interrupt();
                }
                // Any other failure from get, such as ExecutionException or cancellation,
                // propagates unchanged.
                throw e;
            }
            if (interrupted)
            {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

}
