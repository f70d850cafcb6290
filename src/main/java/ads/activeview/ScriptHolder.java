package ads.activeview;

/** Holds the text passed to {@link ActiveViewListener}. */
public class ScriptHolder {
  public String text;

  /**
   * The argument is ignored, and text stays null until it is assigned.
   */
  public ScriptHolder(int byteNum) {}
}
