/*
 * Holds the shared ComposableLambda instances for the recovery sheet pieces, each pairing an int
 * key with a stateless singleton body; the section classes read them when they draw. Static fields
 * and static blocks run in textual order. The first four fields are therefore set before
 * GreetingSectionContent is loaded, the next three before MissingItemsSectionContent, and the last
 * three before SupportSectionContent.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery;

import composable.ComposableLambda;

public final class RecoveryComposables {

  public static final RecoveryComposables INSTANCE = new RecoveryComposables();

  /**
   * Field names and wrapped classes don't match by number: blankContentFour wraps BlankContentOne,
   * and each blankContent field wraps a differently numbered class.
   */
  public static final ComposableLambda blankContentFour = new ComposableLambda(-248807278, BlankContentOne.INSTANCE, false);
  public static final ComposableLambda greetingContent = new ComposableLambda(-758661800, GreetingContent.INSTANCE, false);
  public static final ComposableLambda blankContentTwo = new ComposableLambda(95169630, BlankContentThree.INSTANCE, false);
  public static final ComposableLambda questionsSectionAlt = new ComposableLambda(1352029559, QuestionsPromptAltContent.INSTANCE, false);

  static {
    // Reading the field loads the preview class.
    int greetingSectionStable = GreetingSectionContent.$stable;
  }

  public static final ComposableLambda missingItemsContent = new ComposableLambda(-517152613, MissingItemsContent.INSTANCE, false);
  public static final ComposableLambda blankContentThree = new ComposableLambda(1178651605, BlankContentFour.INSTANCE, false);
  public static final ComposableLambda questionsPromptAltTwo = new ComposableLambda(767909916, QuestionsPromptThirdContent.INSTANCE, false);

  static {
    int missingItemsSectionStable = MissingItemsSectionContent.$stable;
  }

  public static final ComposableLambda missingItemsPrompt = new ComposableLambda(-2084328430, MissingItemsPromptContent.INSTANCE, false);
  public static final ComposableLambda blankContentOne = new ComposableLambda(-1891779252, BlankContentTwo.INSTANCE, false);
  public static final ComposableLambda questionsPrompt = new ComposableLambda(1642666643, QuestionsPromptContent.INSTANCE, false);

  static {
    int supportSectionStable = SupportSectionContent.$stable;
  }

}
