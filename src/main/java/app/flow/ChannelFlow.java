package app.flow;

import L9.q_2;

import M9.n_2;

import java.util.ArrayList;
import java.util.List;

import la.v_2;

public abstract class ChannelFlow<T>
  implements ja.e_2
{
  public final O9.f_2 context;
  public final ia.a_2 onBufferOverflow;
  public final int capacity;
  
  public ChannelFlow(O9.f_2 context, int capacity, ia.a_2 onBufferOverflow)
  {
    this.context = context;
    this.capacity = capacity;
    this.onBufferOverflow = onBufferOverflow;
  }

  @Override
  public final Object a(ja.f_2 flowCollector, O9.d_2 cont)
  { ChannelFlow flow = this;
   FlowCollectBlock block = new FlowCollectBlock(flowCollector, flow, null);
    // The scope is built from the caller's continuation and its own context, and block runs inside
    // it.
    v_2 scope = new v_2<>(cont, cont.e());
    Object result = m5.e_2.g(scope, scope, block);
    // A suspended result is handed back unchanged; any other result completes with q_2.a.
    if (result == P9.a_2.COROUTINE_SUSPENDED) return result;
    return q_2.a;
  }

  public abstract Object sendTo(ia.q_2<? super T> sendChannel, O9.d_2<? super q_2> cont);

  @Override
  public String toString() {
  List<String> items = new ArrayList<>(4);
  // Only values that differ from the checked defaults are listed. For example, capacity 64 with
  // the other two at their defaults gives "Name[capacity=64]".
  if (this.context != O9.g_2.a) items.add("context=" + this.context);
  if (this.capacity != -3)items.add("capacity=" + this.capacity);
  if (this.onBufferOverflow != ia.a_2.SUSPEND) items.add("onBufferOverflow=" + this.onBufferOverflow);
  return Aa.b_2.q(new StringBuilder().append(getClass().getSimpleName()).append('['),
    n_2.P(items, ", ", null, null,  null, 62),
    ']');

  }
}
