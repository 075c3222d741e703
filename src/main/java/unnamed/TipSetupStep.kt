/*
 * TipSetupStep: a step of the tip setup screen (R8's s66); its subclasses are the steps, o66.a the
 * registration under way.
 */
package unnamed

abstract class TipSetupStep
