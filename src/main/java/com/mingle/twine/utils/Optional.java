package com.mingle.twine.utils;

import java.util.Locale;

public final class Optional<T> {

    private final Object value;

    private final boolean present;

    private Optional() {
        this(null, false);
    }

    private Optional(Object value, boolean present) {
        this.value = value;
        this.present = present;
    }

    /**
     * Returns an instance of {@link Optional} holding no value.
     *
     * @return an empty {@code Optional}
     */
    public static Optional absent() {
        return new Optional();
    }

    /**
     * Returns an instance of {@link Optional} holding a given value, if the value is not
     * {@code null}, otherwise returns {@link Optional#absent()}.
     *
     * @param value the possibly-null value to represent in the {@code Optional}
     * @return an {@code Optional}, cannot be {@code null}
     */
    public static Optional fromNullable(Object value) {
        if (value == null) {
            return Optional.absent();
        }
        return Optional.of(value);
    }

    /**
     * Returns an instance of {@link Optional} holding the given value as present.
     *
     * @param value the present value
     * @return an instance holding the given value
     */
    public static Optional of(Object value) {
        return new Optional(value, true);
    }

    /**
     * Returns the held value.
     *
     * @return the held value
     * @throws NotPresentException if this {@code Optional} instance is {@code absent}
     */
    public Object get() {
        if (!present) {
            throw new NotPresentException();
        }
        return value;
    }

    /**
     * Returns a {@code boolean} to indicate the presence of the value.
     *
     * @return {@code true} if the value is present, {@code false} if not
     */
    public boolean isPresent() {
        return present;
    }

    @Override
    public String toString() {
        if (!present) {
            return "Optional.absent";
        } else {
            return String.format(Locale.US, "Optional.of(%s)", value);
        }
    }

    /**
     * Thrown when the value of an {@link Optional#absent()} instance is requested.
     */
    public static class NotPresentException extends RuntimeException {
    }

}
