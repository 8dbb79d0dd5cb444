/*
 * Defers a call on an m_2 response: invoke() passes the stored response to k2_2.b when selector is
 * 0, else to m_2.a.
 */
package app.dispatch3;

import com.braze.models.response.m_2;
import com.braze.storage.k2_2;

import kotlin.jvm.functions.Function0;

public final class ResponseModelCall
  implements Function0
{
	public final m_2 response;
	// Chooses which call invoke() makes.
	public final int selector;

	public ResponseModelCall(m_2 response, int selector) {
		super();
		this.selector = selector;
		this.response = response;
	}

	@Override
	public final Object invoke() {
		// Default precedes case 0 but only catches nonzero values.
		switch (this.selector) {
			default:
				return com.braze.models.response.m_2.a(this.response);
			case 0:
				return k2_2.b(this.response);
		}
	}
}
