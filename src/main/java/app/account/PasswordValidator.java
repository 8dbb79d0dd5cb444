package app.account;

import account.PasswordRules;

import com.telneto.bread.common.utils.InputPatterns;

import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.ranges.IntRange;

public final class PasswordValidator extends InputPatterns {

    public final Pattern pattern;

    @Inject
    public PasswordValidator() {
        //Match alphanumeric and the following special chars
        this.pattern = Pattern.compile("[a-zA-Z0-9!@#%&_~=\"'><;:,\\/\\|\\$\\?\\+\\-\\.\\(\\)\\^\\*]+");
    }

    public boolean isValid(String input, PasswordRules lengthResolver) {
        // Null fails here, so input.length() below never sees null, and the + quantifier rejects
        // the empty string. The length range includes both of its ends.
        boolean validPattern = input != null && pattern.matcher(input).matches();

        // Length must lie between the resolver's minimum (6 by default) and 20
        return (validPattern && new IntRange(lengthResolver != null ? lengthResolver.getLength() : 6, 20).contains(input.length()));
    }
}
