/*
 * The profile header's click callbacks as ContentLambda captures them ($onProfileClick) and hands
 * them to the header content and to DecoderSupportCache.render. No creator or reader in the tree
 * tells what they hold, so the class has no members.
 */
package unnamed;

public final class ContentLambdaHolder {
}
