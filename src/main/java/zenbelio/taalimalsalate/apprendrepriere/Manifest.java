/*
 * Holds the custom permission name as a constant under a nested permission class.
 */
package zenbelio.taalimalsalate.apprendrepriere;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="zenbelio.taalimalsalate.apprendrepriere.permission.C2D_MESSAGE";
  }
}
