/*
 * Stand-in for a performance-monitoring agent's marker annotation (see NBSEventTraceEngine).
 */
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
