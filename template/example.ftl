Hello ${name}! The password "${password}" rates ${security.judgeInput(password)} (1 strong, 2 middle, 3 weak).
