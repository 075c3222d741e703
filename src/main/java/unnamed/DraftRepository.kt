/*
 * Where the composer keeps its drafts: DraftStore (com.melneno.app.data) is the store behind it,
 * one JSON draft per preference key in each account's own preferences.
 */
package unnamed

interface DraftRepository
