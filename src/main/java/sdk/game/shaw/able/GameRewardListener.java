/*
 * Callback with one method; the tests pass it to AndroidOpenGame as a lambda.
 */
package sdk.game.shaw.able;

/**
 * Called when a rewarded video has earned its reward.
 */
public interface GameRewardListener {
	public void reward();
}
