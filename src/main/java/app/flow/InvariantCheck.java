package app.flow;

import W9.p_2;

import ga.Y_2;

import la.v_2;

/**
 * ✨ 校验发射时所在的协程与收集时的协程上下文一致
 */
public final class InvariantCheck extends X9.k_2 implements p_2 {


    public final CheckedCollector<?> flow;

    @Override
    public final Object n(Object acc, Object item) {
        // Fold step: acc counts matching elements, and Integer.MIN_VALUE marks a mismatch.
        int intValue = ((Number) acc).intValue();
        O9.f_2.b_2 element = (O9.f_2.b_2) item;
        O9.f_2.c_2<?> key = element.getKey();
        O9.f_2.b_2 collectElement = flow.collectContext.I(key);
        if (key != Y_2.b_2.a) {
            // A non-job element must be the identical instance found in collectContext; otherwise
            // MIN_VALUE is returned.
            return ((element != collectElement) ? Integer.MIN_VALUE : intValue + 1);
        } else {
            Y_2 collectJob = (Y_2) collectElement;
            Y_2 emitJob = (Y_2) element;
            // Climbs emitJob's parents while they are v_2 instances, stopping at collectJob or at
            // null.
            while (true) {
                if (emitJob == null) {
                    emitJob = null;
                    break;
                } else if (emitJob == collectJob) {
                    break;
                } else if (!(emitJob instanceof v_2)) {
                    break;
                } else {
                    emitJob = emitJob.getParent();
                }
            }
            // Stopping anywhere other than collectJob means the emission came from another
            // coroutine, so it throws.
            if (emitJob != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + ((Object) emitJob) + ", expected child of " + ((Object) collectJob) + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else if (collectJob != null) {
                // When both jobs are null the check passes but nothing is added to the count.
                intValue++;
            }
            return intValue;
        }
    }

    public InvariantCheck(CheckedCollector<?> flow) {
        super(2);
        this.flow = flow;
    }

}
