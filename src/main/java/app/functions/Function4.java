package app.functions;

import kotlin.Function;

/** A {@code Function} with four parameters. */
public interface Function4<P1, P2, P3, P4, R> extends Function<R> {
  /**
   * Takes a P1, P2, P3 and P4, in that order, and returns R.
   */
  R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
