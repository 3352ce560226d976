/*
 * An abstract Flow that stores a coroutine context, a buffer capacity and an overflow policy, and
 * leaves it to subclasses to push values into a producer scope through sendTo. Collecting wraps
 * the collector and this flow in a block and starts that block undispatched inside a new scope
 * coroutine bound to the caller's continuation. It then returns either the suspension marker or
 * Unit. toString prints only the settings that differ from the values it treats as defaults.
 */
package app.flow;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

public abstract class ChannelFlow<T>
  implements Flow<T>
{
  public final CoroutineContext context;
  public final BufferOverflow onBufferOverflow;
  public final int capacity;
  
  public ChannelFlow(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow)
  {
    this.context = context;
    this.capacity = capacity;
    this.onBufferOverflow = onBufferOverflow;
  }

  @Override
  public final Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> cont)
  { ChannelFlow flow = this;
   FlowCollectBlock block = new FlowCollectBlock(flowCollector, flow);
    // The scope takes the caller's context, not this.context, so the block begins in the coroutine
    // that called collect.
    ScopeCoroutine<Unit> scope = new ScopeCoroutine<>(cont.getContext(), cont);
    Object result = UndispatchedKt.startUndispatchedOrReturn(scope, scope, block);
    // A suspended result is handed back unchanged; any other result completes with Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }

  public abstract Object sendTo(ProducerScope<? super T> sendChannel, Continuation<? super Unit> cont);

  @Override
  public String toString() {
  List<String> items = new ArrayList<>(4);
  if (this.context != EmptyCoroutineContext.INSTANCE) items.add("context=" + this.context);
  // Capacity -3 is the value left out of the text; for example an empty context, capacity 64 and
  // SUSPEND print as the class's simple name followed by [capacity=64].
  if (this.capacity != -3)items.add("capacity=" + this.capacity);
  if (this.onBufferOverflow != BufferOverflow.SUSPEND) items.add("onBufferOverflow=" + this.onBufferOverflow);
  return new StringBuilder().append(getClass().getSimpleName()).append('[')
    .append(String.join(", ", items))
    .append(']').toString();

  }
}
