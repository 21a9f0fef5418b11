/*
 * Holds a coroutine context plus a fixed-size object array and an index, which callers fill and
 * advance.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class CoroutineState {
    @NotNull
    public final CoroutineContext context;
    public int index;
    public Object[] slots;

    public CoroutineState(@NotNull CoroutineContext coroutineContext, int size) {
        context = coroutineContext;
        slots = new Object[size];
    }
}
