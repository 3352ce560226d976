package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The body of ChannelFlow.collect: starts a producer that runs the flow's sendTo in the
 * collector's scope, then emits everything it sends to the collector.
 */
public final class FlowCollectBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FlowCollector collector;
    public final ChannelFlow flow;

    public FlowCollectBlock(FlowCollector collector, ChannelFlow flow) {
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ChannelFlow flow = this.flow;
        // -3 is the "optional" capacity; the producer then uses the channel default (-2).
        int capacity = flow.capacity == -3 ? -2 : flow.capacity;
        ReceiveChannel channel = ProduceKt.produce(scope, flow.context, capacity, flow.onBufferOverflow,
                CoroutineStart.ATOMIC, null, (producer, cont) -> flow.sendTo(producer, cont));
        return FlowKt.emitAll(this.collector, channel, continuation);
    }
}
