function max(a, b)
	if a > b then return a else return b end
end
