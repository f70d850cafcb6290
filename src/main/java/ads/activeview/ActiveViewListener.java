package ads.activeview;

import app.ads.BitReader;
import app.ads.FailureListener;
import app.ads.ResultListener;
import app.ads.ScriptWriter;

import app.tasks.AdsManager;

/**
 * Reports failures under its text and hands that text to a {@link ScriptWriter} on success.
 *
 * <p>Also builds codec strings through {@link #parseCodecString(BitReader)}.
 */
public final class ActiveViewListener implements FailureListener, ResultListener {

  /**
   * Used both as the tag for failure reports and as the text written on success.
   */
  public final String script;

  /** Uses {@code ActiveViewListener.callActiveViewJs} as the text. */
  public ActiveViewListener() {
    this.script = "ActiveViewListener.callActiveViewJs";
  }

  public ActiveViewListener(ScriptHolder h) {
    this.script = h.text;
  }

  @Override
  public void onSuccess(Object script) {
    // The parameter named script is the writer; this local is the stored text.
    String s = this.script;
    ((ScriptWriter) script).write(s);
  }

  @Override
  public void onFailure(Throwable t) {
    AdsManager.instance.reporter.report(t, this.script);
  }

  @Override
  public void onComplete(Object result) {}

  /**
   * Builds a codec string from a profile byte and a level byte.
   *
   * <p>Returns null for a profile other than 4, 5, 7, 8 or 9.
   */
  public static ActiveViewListener parseCodecString(BitReader reader) {
    // Skips two bits, then reads the profile from the top seven bits of the first byte and the
    // level from the low bit of that byte joined to the top five bits of the next.
    reader.skipBits(2);
    int profileIdc = reader.readByte();
    int codecProfile = profileIdc >> 1;
    // Example: bytes 0x11 and 0x28 give profile 8 and level (1<<5)|5 = 37, producing "hev1.08.37".
    int levelIdc = ((profileIdc & 0x1) << 5) | reader.readByte() >> 3;
    String prefix;
    switch (codecProfile) {
      case 4:
      case 5:
      case 7:
        prefix = "dvhe";
        break;
      case 8:
        prefix = "hev1";
        break;
      case 9:
        prefix = "avc3";
        break;
      default:
        return null;
    }
    // Pads levels below 10 to two digits, so level 5 gives ".05".
    String levelIdcPrefix = levelIdc < 10 ? ".0" : ".";
    return new ActiveViewListener(
        new StringBuilder(24 + prefix.length() + levelIdcPrefix.length())
            .append(prefix)
            .append(".0")
            .append(codecProfile)
            .append(levelIdcPrefix)
            .append(levelIdc)
            .toString(),
        3);
  }

  /**
   * Constructs an ActiveViewListener with the given text.
   *
   * @param scriptName text used as the tag and passed on success
   */
  public ActiveViewListener(String scriptName, int kind) {
    // Both paths store the same text, so kind has no effect.
    if (kind != 3) {
      script = scriptName;
      return;
    }
    script = scriptName;
  }

}
