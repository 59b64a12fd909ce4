package app.functions;

import kotlin.Function;

/** A {@code Function} with three parameters. */
public interface Function3<P1, P2, P3, R> extends Function<R> {
  /**
   * Takes a P1, P2 and P3, in that order, and returns R.
   */
  R invoke(P1 p1, P2 p2, P3 p3);
}
