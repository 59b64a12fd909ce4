package lambda;

/** The common type of the FunctionN interfaces; R is what they return. */
public interface Function<R> {
}
