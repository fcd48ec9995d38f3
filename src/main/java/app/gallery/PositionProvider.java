package app.gallery;

/**
 * Gives a position read at call time rather than one captured earlier.
 */
public interface PositionProvider {
   int getPosition();
}
