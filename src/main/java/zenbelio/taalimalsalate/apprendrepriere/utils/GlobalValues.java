package zenbelio.taalimalsalate.apprendrepriere.utils;

/**
 * Implemented by the list fragments.
 */
public interface GlobalValues {
}
