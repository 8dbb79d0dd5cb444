package com.telneto.bread.common.views

/**
 * The marker a [PBEditText] holds for its sanitized (character-replaced) input; it carries no data
 * of its own.
 */
class SanitizedAttribute
