package app.functions;

import lambda.Function;

/** A {@code Function} with two parameters. */
public interface Function2<P1, P2, R> extends Function<R> {
  /**
   * Takes a P1 and a P2, in that order, and returns R.
   */
  R invoke(P1 shutdownState, P2 accessToken);
}
