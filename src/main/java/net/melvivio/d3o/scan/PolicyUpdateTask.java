/*
 * Wraps a PolicySP so that PolicySP.updatePolicy runs on whatever thread or executor runs this
 * task.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.sharedpreferences.PolicySP;

public class PolicyUpdateTask implements Runnable {

	public final PolicySP policy;

	public PolicyUpdateTask(PolicySP policy) {
		this.policy = policy;
	}

	@Override
	public void run() {
		PolicySP.updatePolicy(policy);
	}

}
