package settings;

public final class UnitSettings {
  // Read by the distance read-out but never used (a class-init trigger left by R8).
  public static int mode;
}
