package app.functions;

import kotlin.Function;

/** A {@code Function} with two parameters. */
public interface Function2<P1, P2, R> extends Function<R> {
  /**
   * Takes a P1 and a P2, in that order, and returns R.
   */
  R invoke(P1 p1, P2 p2);
}
