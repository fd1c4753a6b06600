package com.torrelin.photosai.base.livedata;

/**
 * A state with its data or error. Callers read the data both as the field {@code data} and as
 * {@code getData<T>()}.
 */
public class StateData<T> {

    public enum State { LOADING, SUCCESS, ERROR }

    private final State state;
    public final T data;
    private final Throwable error;

    public StateData(State state, T data, Throwable error) {
        this.state = state;
        this.data = data;
        this.error = error;
    }

    public State getState() {
        return state;
    }

    @SuppressWarnings("unchecked")
    public <R> R getData() {
        return (R) data;
    }

    public Throwable getError() {
        return error;
    }
}
