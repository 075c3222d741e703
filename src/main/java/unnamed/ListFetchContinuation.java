/*
 * Continuation for ProfileLoader.fetchProfiles: on resume it stores the result, sets the sign bit
 * of resumeFlags and re-enters fetchProfiles with itself as the continuation.
 */
package unnamed;

import java.util.List;

public final class ListFetchContinuation extends ContinuationImpl {

	public final ProfileLoader owner;
	public int resumeFlags;
	public Object result;
	public List items;

	public ListFetchContinuation(ProfileLoader owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object source) {
		this.result = source;
		this.resumeFlags |= Integer.MIN_VALUE;
		return owner.fetchProfiles(null, this);
	}
}
